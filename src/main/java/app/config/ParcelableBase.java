/*
 * Empty abstract base that only marks subclasses as Android Parcelable.
 */
package app.config;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {

}
