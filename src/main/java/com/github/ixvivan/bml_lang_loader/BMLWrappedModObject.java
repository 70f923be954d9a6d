package com.github.ixvivan.bml_lang_loader;

import java.util.ArrayList;
import java.util.List;

public final class BMLWrappedModObject {

    /**
     * Holds each object passed to AddInstance in call order, keeping duplicates and nulls.
     */
    public final List<Object> instances = new ArrayList<Object>();

    public void AddInstance(Object o)
    {
        instances.add(o);
    }

}
