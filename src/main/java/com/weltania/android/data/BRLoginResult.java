/*
 * Declares an empty class with no members.
 */
package com.weltania.android.data;

public class BRLoginResult {}
