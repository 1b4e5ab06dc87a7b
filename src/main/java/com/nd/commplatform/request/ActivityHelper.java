/*
 * Converts a paged result of OrderInfo records into a paged result of activity nodes, and routes a
 * node to the screen that shows it. translateActivity picks a node subtype from each record's
 * quantity value: a list node whose items come from type-1 body tokens, a user-list node whose
 * options come from type-2 tokens, or a plain node. All three builders call fillNode first for the
 * shared fields, then add only their own collection. dispatchNode switches on the same values as
 * translateActivity, so the two switches must stay in step.
 */
package com.nd.commplatform.request;

import android.util.Log;

import com.nd.commplatform.entry.OrderInfo;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.entry.TaggedText;

import java.util.ArrayList;
import java.util.List;

public final class ActivityHelper {
	
	/**
	 * Copies the fields every node shares; the record's quantity becomes the node type that later
	 * switches read. The content is the text of all body tokens joined in order, e.g. tokens "Hi "
	 * and "all" give "Hi all", and a null token list leaves the content null.
	 */
	private static void fillNode(OrderInfo orderInfo, ActivityNode node) {
		node.setType(orderInfo.getQuantity());
		
		AddressItem user = new AddressItem();
		user.setId(orderInfo.getProductId());
		user.setTitle(orderInfo.getProductName());
		user.setNickname(orderInfo.getDescription());
		
		node.setUser(user);
		node.setTitle(orderInfo.getReference());
		
		List segments = orderInfo.getParsedBody().getTokens();
		if (null == segments) {
			node.setContent(null);
			
		} else {
			StringBuilder builder = new StringBuilder();
			for (int i = 0, size = segments.size(); i < size; ++i) {
				TaggedText segment = (TaggedText) segments.get(i);
				builder.append(segment.getText());
			}
			
			node.setContent(builder.toString());
		}
	}
	
	private static ActivityNode createNode(OrderInfo orderInfo) {
		ActivityNode node = new ActivityNode();
		fillNode(orderInfo, node);
		return node;
	}
	
	private static ActivityListNode createListNode(OrderInfo orderInfo) {
		ActivityListNode node = new ActivityListNode();
		fillNode(orderInfo, node);
		
		List segments = orderInfo.getParsedBody().getTokens();

		int size = segments.size();

		List items = new ArrayList();
		// Keeps only type-1 tokens with at least one argument; the first argument becomes the item
		// id and the token text its title, so a type-1 token without arguments is dropped.
		for (int i = 0; i < size; i++) {
			TaggedText segment = (TaggedText) segments.get(i);
			if (segment.getType() == 1) {
				AddressItem item = new AddressItem();
				List args = segment.getArgs();
				int argc = (args != null) ? args.size() : 0;
				if (argc > 0) {
					item.setId((String) args.get(0));

					item.setTitle(segment.getText());
					
					items.add(item);
				}
			}
		}
		
		node.setItems(items);
		return node;
	}
	
	private static AddresserList createUserListNode(OrderInfo orderInfo) {
		AddresserList node = new AddresserList();
		fillNode(orderInfo, node);
		
		List segments = orderInfo.getParsedBody().getTokens();

		int size = segments.size();

		List items = new ArrayList();
		// Same filtering as createListNode but for type-2 tokens, producing options keyed by the
		// first argument and labelled with the token text.
		for (int i = 0; i < size; i++) {
			TaggedText segment = (TaggedText) segments.get(i);
			if (segment.getType() == 2) {
				ActivityOption item = new ActivityOption();
				List args = segment.getArgs();
				int argc = (args != null) ? args.size() : 0;
				if (argc > 0) {
					item.setKey((String) args.get(0));
					item.setLabel(segment.getText());
					items.add(item);
				}
			}
		}
		node.setList(items);
		
		return node;
	}
	
	/**
	 * Returns null for null input; otherwise the index and pagination are carried over, and items
	 * stay unset when the source list is null. Null records are logged and skipped, so the output
	 * list can be shorter than the input.
	 */
	public static PagedResult translateActivity(PagedResult paged) {
		if (null == paged) {
			return null;
		}
		
		PagedResult translated = new PagedResult();
		
		translated.setIndex(paged.getIndex());
		translated.setPagination(paged.getPagination());
		
		ArrayList newlist = null;
		List items = paged.getItems();
		
		if (null != items) {
			newlist = new ArrayList();
			
			int size = items.size();
			
			for (int i = 0; i < size; ++i) {
				OrderInfo orderInfo = (OrderInfo) items.get(i);
				ActivityNode activity;
				
				if (null == orderInfo) {
					activity = null;
					
				} else {
					switch (orderInfo.getQuantity()) {
					case 1:
						activity = createListNode(orderInfo);
						break;
						
					case 2:
					case 3:
					case 10002:
					case 10004:
					case 10006:
					case 10008:
					case 10010:
						activity = createNode(orderInfo);
						break;
						
					case 10001:
					case 10003:
					case 10005:
					case 10007:
					case 10009:
						activity = createUserListNode(orderInfo);
						break;
						
					default:
						// 未识别的类型：改为 16777215，按普通节点处理
						orderInfo.setQuantity(16777215);
						activity = createNode(orderInfo);
						break;
					}
				}
				
				if (null != activity) {
					newlist.add(activity);
					
				} else {
					Log.d("NdActivityHelper", "Activity Translate null Error, msgId:"
							+ (null != orderInfo ? orderInfo.getOrderId() : null));
				}
			}
			
			translated.setItems(newlist);
		}
		
		return translated;
	}
	
	public static void dispatchNode(ActivityNode node) {
		// Type 1 chooses by child count: exactly one item opens the detail screen, several open
		// the list screen, none opens the description screen. The casts assume the node came from
		// translateActivity with the matching subtype.
		switch (node.getType()) {
		case 10001:
		case 10003:
		case 10005:
		case 10007:
		case 10009:
			ActivityDetailContent.open(node);
			break;
			
		case 1:
			int childs = ((ActivityListNode) node).getItems().size();
			if (childs == 1) {
				ActivityDetailContent.open(node);
			} else if (childs > 1) {
				ActivityListContent.open(node);
			} else {
				ActivityDescriptionContent.open(node);
			}
			break;
			
		case 2:
		case 3:
		case 10002:
		case 10004:
		case 10006:
		case 10008:
		case 10010:
		default:
			ActivityDescriptionContent.open(node);
			break;
		}
	}
}
