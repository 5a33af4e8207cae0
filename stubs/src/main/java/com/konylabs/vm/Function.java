// Stand-in for the host runtime's API: a script function that the host runtime hands to a library.
package com.konylabs.vm;

public interface Function {

    Object[] execute(Object[] args);
}
