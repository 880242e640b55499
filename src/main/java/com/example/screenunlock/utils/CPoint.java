/*
 * Mutable pair of integer x and y coordinates with public fields and no behavior.
 */
package com.example.screenunlock.utils;

public class CPoint {
	public int x;
	public int y;
}
