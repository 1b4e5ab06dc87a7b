/*
 * Mutable holder for two int values, x and y.
 */
package com.nd.commplatform.request;

final class IntPair {
	public int x, y;

	public IntPair(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
