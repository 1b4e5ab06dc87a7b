/*
 * Adapts an activity node to the extended item model used by a list row: name, id and rank come
 * from the node's user, subtitle from its content and value from its title. getTags exposes the
 * items of a type-1 list node or the options of a user-list node. addTag writes tag values back
 * into the matching item or option, so the two methods work as a pair keyed on the tag label.
 */
package com.nd.commplatform.request;

import java.util.List;

final class ActivityItem extends ExtItemModel {
	@Override
	public final String getRank() {
		AddressItem user = ((ActivityNode) data).getUser();
		return (null != user) ? user.getNickname() : null;
	}

	@Override
	public final void addTag(ExtTag tag) {
		// Finds the first item or option whose id equals the tag label and stores the tag value
		// there; later entries with the same id are left unchanged, and when nothing matches
		// nothing is written.
		switch (((ActivityNode) data).getType()) {
		case 1:
			List items = ((ActivityListNode) data).getItems();
			if (null != items) {
				int size = items.size();

				String key = tag.label;
				String value = tag.value;

				for (int i = 0; i < size; ++i) {
					AddressItem item = (AddressItem) items.get(i);
					if (key.equals(item.getId())) {
						item.setNickname(value);
						break;
					}
				}
			}
			break;

		case 10001:
		case 10003:
		case 10005:
		case 10007:
		case 10009:
			List options = ((AddresserList) data).getList();
			if (null != options) {
				int size = options.size();

				String key = tag.label;
				String value = tag.value;

				for (int i = 0; i < size; ++i) {
					ActivityOption option = (ActivityOption) options.get(i);
					if (key.equals(option.getKey())) {
						option.setValue(value);
						break;
					}
				}
			}
			break;

		default:
			// 其他活动不关心
			break;
		}
	}

	@Override
	public final void setRank(String rank) {
		AddressItem user = ((ActivityNode) data).getUser();
		if (null != user) {
			user.setNickname(rank);
		}
	}

	@Override
	public final String getName() {
		AddressItem user = ((ActivityNode) data).getUser();
		return (null != user) ? user.getTitle() : null;
	}

	@Override
	public final String getUserId() {
		AddressItem user = ((ActivityNode) data).getUser();
		return (null != user) ? user.getId() : null;
	}

	@Override
	public final CharSequence getSubtitle() {
		return ((ActivityNode) data).getContent();
	}

	@Override
	public final String getValue() {
		return ((ActivityNode) data).getTitle();
	}

	@Override
	public final ExtTag[] getTags() {
		ExtTag[] children = null;

		// Returns null for other types or a missing list; list items get priority 0 and user-list
		// options priority 1, so the two sources can be told apart.
		switch (((ActivityNode) data).getType()) {
		case 1:
			List items = ((ActivityListNode) data).getItems();
			if (null != items) {
				int size = items.size();
				children = new ExtTag[size];

				for (int i = 0; i < size; ++i) {
					ExtTag tag = new ExtTag();
					AddressItem item = (AddressItem) items.get(i);
					tag.priority = 0;
					tag.label = item.getId();
					tag.value = item.getNickname();
					children[i] = tag;
				}
			}
			break;

		case 10001:
		case 10003:
		case 10005:
		case 10007:
		case 10009:
			List options = ((AddresserList) data).getList();
			if (null != options) {
				int size = options.size();
				children = new ExtTag[size];

				for (int i = 0; i < size; ++i) {
					ExtTag tag = new ExtTag();
					ActivityOption option = (ActivityOption) options.get(i);
					tag.priority = 1;
					tag.label = option.getKey();
					tag.value = option.getValue();
					children[i] = tag;
				}
			}
			break;

		default:
			// 其他活动不关心
			break;
		}

		return children;
	}
}
