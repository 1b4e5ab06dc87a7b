package com.evmemex.wof91;

/** Color resources */
public final class R$color {
}
