/*
 * Pairs a class with a factory function, which the constructor always sets to
 * ActionLambda.viewModelFactory regardless of the class.
 */
package app.viewmodel;

import app.bubble.ActionLambda;

import cc.l_2;

public final class ViewModelInitializer {

    public final Class clazz;
    public final l_2 initializer;

    public ViewModelInitializer(Class cls) {
        this.clazz = cls;
        this.initializer = ActionLambda.viewModelFactory;
    }
}
