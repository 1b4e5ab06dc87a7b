/*
 * One profile lookup for a FriendCache entry, which also receives its own reply. Its state moves
 * through 0 idle, 1 in flight and 2 done, and fetchInfo starts a lookup only from state 0. A
 * failed or empty reply resets the state to 0 and dispatches the queue again. A successful reply
 * updates the entry, leaves the queue and, once the queue is empty, notifies the loader's
 * listener.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;

import java.util.List;

final class FriendCacheRequest extends ResponseHandler {
   final FriendCache owner;
   private Context context;
   private int state = 0;
   private String userId;

   public FriendCacheRequest( FriendCache cache,  String userId,  Context context) {
      this.owner = cache;
      this.userId = userId;
      this.context = context;
   }

   @Override
   public final void onResult(int code, Object result) {
      NdUserInfo userInfo = (NdUserInfo)result;
      if(code != 0) {
         this.state = 0;
         // With the state back at 0, dispatching sends this same lookup again at once, along with
         // any other idle ones.
         this.owner.dispatchRequests();
      } else if(userInfo == null) {
         this.state = 0;
         this.owner.dispatchRequests();
      } else {
         FriendCache cache = this.owner;
         cache.updateEntry(userInfo);
         this.state = 2;
         List pending = this.owner.requests;
         pending.remove(this);
         cache = this.owner;
         // The listener is notified once, when the last queued lookup succeeds, not after each
         // reply.
         if(!cache.dispatchRequests()) {
            cache = this.owner;
            cache.loader.notifyListener();
         }
      }
   }

   public final boolean fetchInfo() {
      boolean started = false;
      if(2 != this.state && 1 != this.state) {
         started = true;
         if(this.state == 0) {
            this.state = 1;
         }

         UserInfoRequest2 request = new UserInfoRequest2();
         String id = this.userId;
         request.request(id, "1", "1", "1", this.context, this);
      }

      return started;
   }
}
