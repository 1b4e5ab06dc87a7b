/*
 * Completion listener for the recharge-record request. For the owner's current request id it
 * detaches the listener group, drops the pending buffer and parses the reply into a PagedResult of
 * recharge records. Every outcome dispatches through the owner with a result carrying the
 * requested page. That is -3 for an empty or invalid reply and the server code otherwise, with
 * items filled only on code 0.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.entry.PagedResult;

import java.util.ArrayList;
import java.util.List;

final class RechargeRecordCompleteListener
  implements CompleteListener
{
  final RechargeRecordRequest owner;

  RechargeRecordCompleteListener(RechargeRecordRequest paramRechargeRecordRequest)
  {
	owner = paramRechargeRecordRequest;
  }

  @Override
  public final void onComplete(int paramInt)
  {
    // Events for any other request id are ignored.
    if (paramInt == owner.requestId)
    {
      ResponseData localResponseData = (ResponseData)owner.pendingRequests.get(paramInt);
      try
      {
    	// A failed detach is printed and handling goes on.
    	NetworkFacade.getInstance().detachCallback(owner.requestId, owner.task);
        owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
      }
      catch (Exception localException1)
      {
        localException1.printStackTrace();
      }
      if ((localResponseData.getData() == null) || (localResponseData.getData().length == 0))
      {
        owner.dispatchResult(owner.response, -3, owner.createResult());
        return;
      }
      owner.response = new ResponseParser(localResponseData.getData());
      if (!owner.response.isValid())
      {
        Logger.error(owner.tag, "Invalid data!", owner.context);
        owner.dispatchResult(owner.response, -3, owner.createResult());
        return;
      }
      int i = owner.response.getResultCode();
      switch (i)
      {
      case 0:
        Logger.info(owner.tag, "success request data!", owner.context);
        PagedResult localPagedResult = owner.createResult();
        String str1 = owner.response.getValue("TotalCount");
        // TotalCount sets the index, or 0 when absent; a non-numeric value throws
        // NumberFormatException from parseInt.
        localPagedResult.setIndex(str1 == null ? 0 : Integer.parseInt(str1));
        String str2 = owner.response.getValue("Data");
        List localArrayList = new ArrayList();
        if ((str2 != null) && (!str2.trim().equals("".trim())))
        {
          // Each ';' row needs at least four ',' fields: serial, time, type and amount; shorter
          // rows are skipped. Example: "R1,t,card,10.0" gives amount 10.0.
          String[] arrayOfString = str2.split(";");
          int k = arrayOfString.length;
          for (int i1 = 0; i1 < k; i1++)
          {
            String str3 = arrayOfString[i1];
            NdReChargingRecord localNdReChargingRecord = new NdReChargingRecord();
            String[] arrayOfString1 = str3.split(",");
            if (arrayOfString1.length < 4)
              continue;
            // Field 0 fills the order number, 1 the pay time, 2 the status and 3 the amount.
            localNdReChargingRecord.setOrderNo(arrayOfString1[0]);
            localNdReChargingRecord.setPayTime(arrayOfString1[1]);
            localNdReChargingRecord.setStatus(arrayOfString1[2]);
            // A non-numeric amount throws out of onComplete, so no result is dispatched for the
            // page.
            localNdReChargingRecord.setAmount(Double.parseDouble(arrayOfString1[3]));
            localArrayList.add(localNdReChargingRecord);
          }
        }

        localPagedResult.setItems(localArrayList);
        owner.dispatchResult(owner.response, i, localPagedResult);
        return;
      case 2:
    	Logger.error(owner.tag, "this error code is " + i, owner.context);
        // Code 2 marks the platform logged out and clears the session id before dispatching the
        // empty page.
        PlatformState.loggedIn = false;
        PlatformState.sessionId = null;
        owner.dispatchResult(owner.response, i, owner.createResult());
        return;
      // Any other code is logged and dispatched with an empty page.
      default:
    	Logger.error(owner.tag, "this error code is " + i, owner.context);
        owner.dispatchResult(owner.response, i, owner.createResult());
        return;
      }
    }
  }
}
