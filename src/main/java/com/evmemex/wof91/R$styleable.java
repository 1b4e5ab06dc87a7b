package com.evmemex.wof91;

/** Style able resources */
public final class R$styleable {
	/** Style able attribute array resource. */
	public static final int[] styleableAttrIds = {
		2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974
	};
}
