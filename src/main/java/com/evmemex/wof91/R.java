package com.evmemex.wof91;

public final class R {

}
