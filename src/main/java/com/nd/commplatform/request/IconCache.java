package com.nd.commplatform.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 
 * 带缓冲区的图标缓存类，本类的作用就是尽可能为UI提供图标，
 * 当图标本地缓冲区有的时候则直接提供，如果没有的时候，则
 * 会尝试从网络下载，下载完成后会进行回调通知。
 *
 */
public abstract class IconCache {
	/** 本地图标缓存路径 */ 
    private String cacheDirectory;
    
    /**
     * Maps IconKey to the digest of the cached file. It is rebuilt from disk whenever the cache
     * directory changes.
     */
    private HashMap iconHashes = new HashMap();
    
    /**
     * Maps IconKey to the handlers waiting for one download, so concurrent requests share a single
     * fetch.
     */
    private HashMap pendingRequests = new HashMap();

    /**
     * 构造函数
     */
    protected IconCache() {
    }
    
    /**
     * Builds the cache file key from an icon key and a digest.
     * @param iconRecord key of the icon
     * @param hash digest of the icon
     * @return key used in the icon cache
     */
    private static String buildRecordKey(IconKey iconRecord, String hash) {
        // File name format is url_type_digest. For example, key "a", type 1 and digest "d" give
        // "a_1_d".
        return iconRecord.getIconKey() + "_" + iconRecord.getIconType() + "_" + hash;
    }
    
    /**
     * Builds the cache file key from an icon's url, type and digest.
     * @param iconRecord the icon
     * @return key used in the icon cache
     */
    private static String buildIconKey(NdIcon iconRecord) {
        return iconRecord.getIconUrl() + "_" + iconRecord.getIconType() + "_" + iconRecord.getIconPath();
    }
    
    /**
     * 保存icon位图文件，调用本函数仅仅做了一件事情，将文件保存于本地文件夹。
     * @param name icon key value.
     * @param bitmap 位图
     */
    private void saveBitmap(String name, Bitmap bitmap) {
    	IconCache2 cache = new IconCache2(cacheDirectory);
		cache.saveIcon(name, bitmap);
    }
    
    /**
     * 根据key值获取图标摘要
     * @param key IconKey用以确定图标的唯一性
     * @return 图标摘要
     */
    private String lookupIconHash(IconKey key) {
        return (String)iconHashes.get(key);
    }
    
    /**
     * 删除一个图标缓存文件
     * @param name icon key value.
     */
    private void deleteIconFile(String name) {
    	new IconCache2(cacheDirectory).removeIcon(name);
    }
    
    /**
     * 根据图标ID删除某个icon。
     * @param filter Key used in IconKey
     */
    final void removeIcon(IconKey filter) {
        String hash = lookupIconHash(filter);
        if (hash != null) {
        	deleteIconFile(buildRecordKey(filter, hash));
        }
    }
    
    /**
     * 提供icon数据
     * @param iconRecord icon数据信息
     * @param handler 回调接口
     */
    abstract void returnIcon(NdIcon iconRecord, ResponseHandler handler);

    /**
     * 图标加载完成时调用
     * @param iconKey 用以确定一个唯一的icon
     * @param resultCode 结果代码
     * @param iconRecord icon信息
     */
    abstract void onIconLoaded(IconKey iconKey, int resultCode, NdIcon iconRecord);
 
    /**
     * 将icon保存入缓存文件
     * @param iconKey 由icon id和icon type组成的key值
     * @param iconRecord icon数据内容
     */
    final void saveIcon(IconKey iconKey, NdIcon iconRecord) {
        // An existing file for this key is deleted before the new one is saved, so one file per
        // key is kept on disk.
        String hash = lookupIconHash(iconKey);
        if (hash == null) {
            String name = buildIconKey(iconRecord);
            saveBitmap(name, iconRecord.getBitmap());
        } else {
            String key = buildRecordKey(iconKey, hash);
            String name = buildIconKey(iconRecord);
            deleteIconFile(key);
            saveBitmap(name, iconRecord.getBitmap());
        }
        iconHashes.put(iconKey, iconRecord.getIconPath());
    }

	/**
	 * 设置图标缓存目录
	 * @param cacheDirectory 图标缓存目录路径
	 */
	public final void setCacheDirectory(String cacheDirectory) {
		// Null or unchanged paths are ignored. A new path drops all in-memory state, including
		// waiting handlers, which are never called back.
		if (null != cacheDirectory) {
			if (null == this.cacheDirectory || !this.cacheDirectory.equals(cacheDirectory)) {
				this.cacheDirectory = cacheDirectory;
				iconHashes.clear();
				pendingRequests.clear();
				ArrayList cacheInfo = new IconCache2(this.cacheDirectory).listIcons();
				if (null != cacheInfo) {
					Iterator it = cacheInfo.iterator();
					while (it.hasNext()) {
						NdIcon tmp = (NdIcon)it.next();
						IconKey key = new IconKey();
						key.setIconKey(tmp.getIconUrl());
						key.setIconType(tmp.getIconType());
						iconHashes.put(key, tmp.getIconPath());
					}
				}
			}
		}
	}
    
    /**
     * 向服务器请求一张新的图标
     * @param iconId 图标ID
     * @param iconType 图标类型
     * @param context
     */
	abstract void downloadIcon(String iconId, int iconType, Context context);
	
    /**
     * Calls into the icon cache, passing an array of media parameters and a handler. The handler
     * will be invoked on a result of resource obtained (either a cached value or a loaded one).
     * @param iconId 图标url ID
     * @param iconType 图标类型
     * @param digest 图标摘要
     * @param context
     * @param handler 回调接口 
     * @return true if the icon was answered at once (from the cache or as removed), false otherwise.
     */
    public final boolean requestIcon(String iconId, int iconType, String digest, Context context,
    		ResponseHandler handler) {
    	// Returns true when the answer was given synchronously. Otherwise handlers run later
    	// through dispatchIcon.
    	boolean isComplete = false;
        if (iconId != null) {
        	// 客户端对于摘要为空的情况可以不予校验
        	if (null == digest) {
        		digest = "";
        	}
        	
        	// The all-f digest means the icon was removed: its cached file is deleted and a
        	// bitmap-less icon is returned.
        	if ("ffffffffffffffffffffffffffffffff".equals(digest)) {
                IconKey filter = new IconKey();
                filter.setIconKey(iconId);
                filter.setIconType(iconType);
                
                removeIcon(filter);
                
                if (null != handler) {
					NdIcon icon = new NdIcon();
					icon.setVisible(true);
		            icon.setIconUrl(iconId);
		            icon.setIconType(iconType);
		            icon.setIconPath("ffffffffffffffffffffffffffffffff");
	        		icon.setBitmap(null);
					returnIcon(icon, handler);
                }
                isComplete = true;
        	} else {
	            IconKey iconKey = new IconKey();
	            iconKey.setIconKey(iconId);
	            iconKey.setIconType(iconType);

	            // A key already in flight just queues the handler, and no second download starts.
	            if (pendingRequests.containsKey(iconKey)) {
	            	ArrayList<ResponseHandler> handlers = (ArrayList<ResponseHandler>)pendingRequests.get(iconKey);
	            	if (null != handler) {
	            		handlers.add(handler);
	            	}
	            } else {
	            	ArrayList<ResponseHandler> handlers = new ArrayList<ResponseHandler>();
	            	if (null != handler) {
	            		handlers.add(handler);
	            	}
	            	pendingRequests.put(iconKey, handlers);
	            	
	                String key = lookupIconHash(iconKey);
	                if (key == null) {
	                	downloadIcon(iconId, iconType, context);
	                } else {
	                    // An empty digest accepts any cached copy. Otherwise the cached digest
	                    // must match, or the icon is downloaded again.
	                    if (key.equals(digest) || digest.equals("")) {
	                        NdIcon rec = new NdIcon();
	                        rec.setIconUrl(iconId);
	                        rec.setIconType(iconType);
	                        rec.setIconPath(key);
	                        String recKey = buildIconKey(rec);
	                        IconCache2 cache = new IconCache2(cacheDirectory);
	                        rec.getIconType();
	                        rec.setBitmap(cache.getIcon(recKey));
	                        // A missing or unreadable cached file falls back to a download while
	                        // the handler stays queued.
	                        if (rec.getBitmap() != null) {
	                            rec.setVisible(true);
	                            
	                            if ("ffffffffffffffffffffffffffffffff".equals(rec.getIconPath())) {
	                            	rec.setBitmap(null);
	                            }
	                            
	                            onIconLoaded(iconKey, 0, rec);
	                            isComplete = true;
	                        } else {
	                        	downloadIcon(iconId, iconType, context);
	                        }
	                    } else {
	                    	downloadIcon(iconId, iconType, context);
	                    }
	                }
	            }
        	}
        }
        return isComplete;
    }
    
    /**
     * 收到图标后，回调所有等待该图标的接口。
     * @param iconKey 用来区分icon的唯一性
     * @param resultCode 返回码
     * @param iconRecord icon数据内容
     */
	final void dispatchIcon(IconKey iconKey, int resultCode, NdIcon iconRecord) {
        ArrayList handlers = (ArrayList)pendingRequests.get(iconKey);
        if (handlers != null) {
        	int count = handlers.size();
            for (int i = 0; i < count; i++) {
            	ResponseHandler handler = (ResponseHandler)handlers.get(i);
                if (!handler.isCancelled()) {
                	handler.onResult(resultCode, iconRecord);
                }
            }
            // The entry is removed after dispatch, so the next request for this key starts fresh.
            pendingRequests.remove(iconKey);
        }
    }
}
