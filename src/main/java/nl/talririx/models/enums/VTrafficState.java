/*
 * Three states, listed in order: no changes, phased out, end of life.
 */
package nl.talririx.models.enums;

public enum VTrafficState {
    NO_CHANGES, PHASED_OUT, END_OF_LIFE
}
