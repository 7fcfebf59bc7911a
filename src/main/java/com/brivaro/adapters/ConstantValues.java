/*
 * Holds the type value that AlphabetAdapter compares its mode against to choose option rows.
 */
package com.brivaro.adapters;

public interface ConstantValues {

    int OPTION_TYPE=1;


}
