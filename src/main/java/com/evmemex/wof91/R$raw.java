package com.evmemex.wof91;

/** Raw resources */
public final class R$raw {
}
