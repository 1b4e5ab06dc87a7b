/*
 * Handles completion of the pay-type network request. It detaches the callback group, drops the
 * pending response buffer, parses the body and maps the server result code to one dispatched
 * result. An empty or unparseable body yields -3; code 2 also clears the logged-in flag and
 * session id; code 0 dispatches the CanPayType value as an Integer; other codes are dispatched as
 * they are.
 */
package com.nd.commplatform.request;

final class PayTypeFinishListener
implements CompleteListener
{
    PayTypeFinishListener(PayTypeRequest paramPayTypeRequest)
    {
        this.owner = paramPayTypeRequest;
    }

    @Override
    public final void onComplete(int paramInt)
    {
        if (paramInt != this.owner.requestId)
            return;
        // The buffer is fetched before the removal below, which would otherwise drop the only
        // reference to it.
        ResponseData localResponseData = (ResponseData)this.owner.pendingRequests.get(paramInt);
        // A failure while detaching is only printed, so the response is still processed.
        try
        {
            NetworkFacade localNetworkFacade1 = NetworkFacade.getInstance();
            int requestId = this.owner.requestId;
            CallbackGroup requestCallBack = this.owner.httpRequest;
            localNetworkFacade1.detachCallback(requestId, requestCallBack);
            this.owner.pendingRequests.remove(Integer.valueOf(this.owner.requestId));
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        if ((localResponseData.getData() == null) || (localResponseData.getData().length == 0))
        {
            this.owner.dispatchResult( this.owner.payResponse, -3, null);
            return;
        }
        this.owner.payResponse = new ResponseParser(localResponseData.getData());
        if (!this.owner.payResponse.isValid())
        {
            Logger.error(this.owner.tag, "Invalid data!", this.owner.context);
            this.owner.dispatchResult(this.owner.payResponse, -3, null);
            return;
        }
        paramInt = this.owner.payResponse.getResultCode();
        switch (paramInt)
        {
        default:
          Logger.error(this.owner.tag, "this error code is " + paramInt, this.owner.context);
          this.owner.dispatchResult(this.owner.payResponse, paramInt, null);
          break;
        case 2:
          Logger.error(this.owner.tag, "this error code is " + paramInt, this.owner.context);
          PlatformState.loggedIn=false;
          PlatformState.sessionId=null;
          this.owner.dispatchResult(this.owner.payResponse, paramInt, null);
          break;
          
        case 0:
        	Logger.info(this.owner.tag, "success request data!", this.owner.context);
        	String str = this.owner.payResponse.getValue("CanPayType");
        	// A missing or blank CanPayType falls back to "0" so Integer.valueOf receives a
        	// number; a non-numeric value would throw NumberFormatException.
        	if ((str == null) || (str.trim().equals("".trim())))
        		str = "0";
        	// payTypeFlag becomes 1 on any code-0 response, whatever value CanPayType holds.
        	PlatformState.payTypeFlag=1;
        	this.owner.dispatchResult(this.owner.payResponse, paramInt, Integer.valueOf(str));
          break;
        }
    }

    private final PayTypeRequest owner;
}
