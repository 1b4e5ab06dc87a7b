package com.evmemex.wof91;

/** Dimension resources */
public final class R$dimen {
}
