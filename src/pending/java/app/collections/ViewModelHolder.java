/*
 * Subclass whose constructor accepts an owner argument and does nothing with it.
 */
package app.collections;

import androidx.lifecycle.u6e6u6d8u6d9;
import androidx.lifecycle.u6e6u6d8u6e8;

public final class ViewModelHolder extends u6e6u6d8u6d9 {
  public ViewModelHolder(u6e6u6d8u6e8 owner) {
  }
}
