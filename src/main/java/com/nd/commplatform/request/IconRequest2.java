/*
 * Fetches an icon for an id with command 52. requestIcon stores the parameters, builds a
 * CallbackGroup of three listeners and packs Id, IconType, PhotoType and CheckSum into a request
 * body. It sends the body and files the ResponseData under the returned request id. handleResponse
 * later takes that entry, detaches the callbacks, parses the reply and passes an NdIcon with the
 * result code to dispatchResult. Empty or invalid data gives code -3 and no icon.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

import java.util.HashMap;

public final class IconRequest2 extends BaseRequest {
   private final short commandId = 52;
   ResponseParser response;
   /**
    * Maps each request id to the ResponseData that the network layer fills in for it.
    */
   HashMap pendingRequests;
   int requestId;
   CallbackGroup network;

   private int iconType;
   String id;
   private String checkSum;
   int photoType;

   public IconRequest2() {
      HashMap requests = new HashMap();
      this.pendingRequests = requests;
   }

   static void handleResponse(IconRequest2 request, int requestId) {
      ResponseData data = (ResponseData)request.pendingRequests.get(requestId);
      // A failure while detaching or removing is only printed; parsing the reply goes on.
      try {
         NetworkFacade.getInstance();
         NetworkFacade.detachCallback(request.requestId, request.network);
         request.pendingRequests.remove(Integer.valueOf(request.requestId));
      } catch (Exception e) {
         e.printStackTrace();
      }

      if(data.getData() != null && data.getData().length != 0) {
         request.response = new ResponseParser(data.getData());
         if(!request.response.isValid()) {
            Logger.error(request.tag, "Invalid data!", request.context);
            request.dispatchResult(request.response, -3, null);
         } else {
            int code = request.response.getResultCode();
            switch(code) {
            case 0:
               Logger.info(request.tag, "success request data!", request.context);
               break;
            case 2:
               Logger.error(request.tag, "this error code is " + code, request.context);
               // Result code 2 clears the global login flag and session id, yet an icon is still
               // built and dispatched below.
               PlatformState.loggedIn = false;
               PlatformState.sessionId = null;
               break;
            default:
               Logger.error(request.tag, "this error code is " + code, request.context);
               break;
            }

            // Every valid reply gets an NdIcon with type and URL set, including error codes; path
            // and bitmap are added only on success.
            NdIcon icon = new NdIcon();
            icon.setIconType(request.photoType);
            icon.setVisible(false);
            icon.setIconUrl(request.id);
            if(code == 0) {
               String iconData = request.response.getValue("IconData");
               String iconCheckSum = request.response.getValue("CheckSum");
               // A null checksum, or one equal to this fixed value, leaves both the icon path and
               // the bitmap unset.
               if(iconCheckSum != null && !iconCheckSum.equals("ffffffffffffffffffffffffffffffff")) {
                  icon.setIconPath(iconCheckSum);
                  // Blank or whitespace-only data skips decoding; otherwise the data is
                  // Base64-decoded and turned into a bitmap by DeviceInfo.decodeBitmap.
                  if(iconData != null && !iconData.trim().equals("".trim())) {
                     icon.setBitmap(DeviceInfo.decodeBitmap(Base64Codec.decode(iconData)));
                  }
               }
            }

            request.dispatchResult(request.response, code, icon);
         }
      } else {
         request.dispatchResult(request.response, -3, null);
      }
   }

   public final int requestIcon( int iconType,  String id,  int photoType,
		   Context context, ResponseHandler callback) {
	   this.id = id;
	   this.iconType = iconType;
	   // checkSum is reset to null on every call, so putSafe always receives a null CheckSum.
	   this.checkSum = null;
	   this.photoType = photoType;
	   this.context = context;
	   this.callback = callback;
	   // A new group is built for each call; handleResponse detaches it again using the stored
	   // requestId.
	   this.network = new CallbackGroup();
	   this.network.add(new PageIndexListener(this));
	   this.network.add(new StateChangeListener2(this));
	   this.network.add(new IconResponseListener(this));
	   String tag = this.tag;
	   Logger.info(tag, "begin request data!", context);

	   ResponseData responseData = new ResponseData();
	   NetworkFacade facade = NetworkFacade.getInstance();
	   AdrsCache cache = AdrsCache.getInstance();
	   short command = 52;
	   String key = UrlConstants.encodedKeyA;
	   // The send address is looked up in AdrsCache by command 52 and an encoded key.
	   String url = cache.getText(command, key);
	   context = this.context;
	   RequestPacker packer = new RequestPacker((byte)0, this.commandId, context);

     Logger.info("TAG", "Set request parameters!", this.context);
     NullSafeMap params = new NullSafeMap();

     String requestedId = this.id;
     params.putSafe("Id", requestedId);
     String typeText = String.valueOf(this.iconType);
     params.putSafe("IconType", typeText);
     String photoTypeText = String.valueOf(this.photoType);
     params.putSafe("PhotoType", photoTypeText);
     String sum = this.checkSum;
     params.putSafe("CheckSum", sum);
     byte[] body = packer.pack(params);
     context = this.context;
     // The reply handler looks the entry up by requestId.
     this.requestId = NetworkFacade.sendRequestWithBytes(url, body, responseData, this.network, context);
     // requestId is overwritten on each call, so handleResponse detaches and removes using the id
     // of the latest request.
     HashMap requests = this.pendingRequests;
     Integer key2 = Integer.valueOf(this.requestId);
     requests.put(key2, responseData);
     return this.requestId;
   }
}
