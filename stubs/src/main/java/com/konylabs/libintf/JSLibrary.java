// Stand-in for the host runtime's API: the base of a script library that the host runtime loads.
package com.konylabs.libintf;

public abstract class JSLibrary {

    public abstract Object[] execute(String name, Object[] args);

    public abstract String getNameSpace();
}
