/*
 * Caches the list only when the result is 0 and the list is non-null, then forwards the cached
 * list. Otherwise it forwards the raw result and object untouched, so itemList stays null and the
 * next loadItemList repeats the request.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

import java.util.List;

final class UserListCallback extends ResponseHandler {
    final UserDataCache owner;
    final ResponseHandler callback;

    UserListCallback(UserDataCache owner, ResponseHandler callback) {
        super();
        this.owner=owner;
        this.callback=callback;
    }

    @Override
    public final void onResult(int result,Object obj){
        List l=(List)obj;
        if(result==0 && l!=null){
            this.owner.itemList=l;
            if(this.callback!=null){
                this.callback.onResult(0,this.owner.itemList);
            }
        }else if(this.callback!=null){
            this.callback.onResult(result,obj);
        }
    }
}
