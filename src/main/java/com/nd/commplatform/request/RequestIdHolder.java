package com.nd.commplatform.request;

import com.evmemex.game.R;

/**
 * Holds the id of the raw data archive of the platform.
 */
public final class RequestIdHolder {
    /**
     * The raw zip with the registration agreement (nd_regist_agreement.txt) and the pinyin
     * tables (code.txt, py.txt).
     */
    public static final int requestCount = R.raw.nd_data;
}
