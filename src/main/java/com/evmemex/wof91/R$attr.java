package com.evmemex.wof91;

/** Attribute resources */
public final class R$attr {
}
