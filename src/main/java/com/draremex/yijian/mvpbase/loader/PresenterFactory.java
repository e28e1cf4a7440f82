/*
 * Builds the presenter that a PresenterLoader then keeps.
 */
package com.draremex.yijian.mvpbase.loader;

public interface PresenterFactory<P> {
    P create();
}
