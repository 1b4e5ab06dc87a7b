package com.nd.commplatform.request;

/**
 * Forwards a change only when its id is the frame's active id. Other ids are ignored.
 */
final class ValueChangeListener implements CompleteListener {
	final PlatformFrame owner;
	
	ValueChangeListener(PlatformFrame owner) {
		this.owner = owner;
	}
	
	@Override
    public final void onChanged(int id) {
		if (id == owner.activeId) {
			owner.onActiveChanged(id);
		}
    }
}
