/*
 * One static, mutable string shared by the whole process; any class can overwrite it, and nothing
 * synchronizes access.
 */
package com.solderia.fboo.common;

/**
 * The formatted size of the current junk selection, as the junk list last reported it.
 */
public class SelectionState {
    public static String selectedName = "";
}
