package com.dorlebex.shakelight;

/**
 * Ids of the data-binding variables, as the data-binding compiler would generate them.
 */
public class BR {
    /**
     * Must match the id that MainActivityBinding.setVariable and DataBinderMapperImpl compare
     * against.
     */
    public static final int viewModel = 1;
}
