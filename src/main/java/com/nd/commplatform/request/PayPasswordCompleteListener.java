/*
 * Finishes a PayPasswordRequest for its current id. It takes the buffered reply out of
 * pendingRequests, detaches the listeners, parses the bytes and reports through dispatchResult.
 * Empty or invalid data gives -3. Code 0 builds a ConfigHolder from the CanAdd, CanPayPassword and
 * CanPassword reply values and passes it as the payload. Code 2 clears PlatformState's login flag
 * and session id, and other codes pass through with no payload.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.ConfigHolder;
import com.nd.commplatform.entry.ModeSetting;
import com.nd.commplatform.entry.ValueHolder;

final class PayPasswordCompleteListener implements CompleteListener {
    final PayPasswordRequest request;
    
    PayPasswordCompleteListener(PayPasswordRequest request) {
        this.request = request;
    }

    @Override
    public final void onComplete(int requestId) {
        // Callbacks for any id other than the latest send are ignored.
        if (requestId != this.request.requestId) {
            return;
        }

        // Read before the removal below, which drops the buffer from the map.
        ResponseData res = this.request.pendingRequests.get(requestId);

        try {
            NetworkFacade.getInstance().detachCallback(this.request.requestId, this.request.listeners);
            this.request.pendingRequests.remove(this.request.requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -3 covers both an empty body here and unparseable data below.
        if (res.getData() == null || res.getData().length == 0) {
            this.request.dispatchResult(this.request.response,
                    -3, null);
            return;
        }

        this.request.response = new ResponseParser(res.getData());
        if (!this.request.response.isValid()) {
            Logger.error(
                    this.request.tag,
                    "Invalid data!",
                    this.request.context);
            this.request.dispatchResult(this.request.response,
                    -3, null);
            return;
        }

        int code = this.request.response.getResultCode();
        switch (code) {
        case 0:
            Logger.info(this.request.tag, "success request data!",
            		this.request.context);
            Object returnContent = null;
            returnContent = saveUserInfo();
            this.request.dispatchResult(this.request.response, code,
                    returnContent);
            break;
        case 2:
            Logger.error(
                    this.request.tag,
                    "this error code is "
                            + code,
                    this.request.context);
            // The login state is cleared synchronously here, before the caller is told.
            PlatformState.loggedIn = false;
            PlatformState.sessionId = null;
            this.request.dispatchResult(this.request.response, code, null);
            break;

        default:
            Logger.error(
                    this.request.tag,
                    "this error code is "
                            + code,
                    this.request.context);
            this.request.dispatchResult(this.request.response, code, null);
            break;
        }
    }

    /**
     * Each of the three reply values is read separately. An absent value leaves that part of the
     * ConfigHolder unset, and unrecognised strings are ignored; for example, CanPayPassword "5"
     * sets no counter.
     */
    private Object saveUserInfo() {
        ConfigHolder config = new ConfigHolder();
        String key = this.request.response.getValue("CanAdd");
        if (key != null) {
            // A ModeSetting is attached whenever CanAdd is present; for values other than 0, 1 or
            // 2 its mode is not set. Its label is the request's uin field.
            ModeSetting setting = new ModeSetting();
            setting.setLabel(this.request.uin);
            if (key.equals("0")) {
                setting.setMode(0);
            } else if (key.equals("1")) {
                setting.setMode(1);
            } else if (key.equals("2")) {
                setting.setMode(2);
            }

            config.setMode(setting);
        }

        key = this.request.response.getValue("CanPayPassword");

        if (key != null) {
            if (key.equals("0")) {
                config.setCounter(new ValueHolder(0));
            } else if (key.equals("1")) {
                config.setCounter(new ValueHolder(1));
            }
        }

        key = this.request.response.getValue("CanPassword");

        // CanPassword also switches PlatformApi's debug mode alongside the level: 0 turns it off,
        // 1 turns it on, and other values change neither.
        if (key != null) {
            if (key.equals("0")) {
                config.setLevel(0);
                PlatformApi.getInstance().setDebugMode(false);
            } else if (key.equals("1")) {
                config.setLevel(1);
                PlatformApi.getInstance().setDebugMode(true);
            }
        }

        return config;
    }
}
