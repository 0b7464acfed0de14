package com.zalmera.photoenhancer;

/**
 * Ids of the bindable properties: 0 stands for all of them at once.
 */
public class BR {
    /**
     * Any other id, such as the 1 that RotateBinding.setHolder notifies, names a single property.
     */
    public static final int _all = 0;
}
