/*
 * Empty abstract class with no fields or methods.
 */
package com.evmemex.game.bt;

abstract class BluetoothBase {
}
