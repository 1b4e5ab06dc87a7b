/*
 * Adds invite-state rules on top of RankInfoWrapper: while unbound, isChecked is true, isUnchecked
 * is false and toggle does nothing; once bound, each defers to the abstract methods a subclass
 * supplies.
 */
package com.nd.commplatform.request;

public abstract class InviteItemModel extends RankInfoWrapper {
  public abstract boolean isSelectable();
  
  public abstract boolean isDeselectable();
  
  public abstract void toggleState();
  
  public final boolean isChecked() {
    return isUnbound() ? true : isSelectable();
  }
  
  public final boolean isUnchecked() {
    return isUnbound() ? false : isDeselectable();
  }
  
  public final void toggle() {
    if (isUnbound())
      return;
    toggleState();
  }
}
