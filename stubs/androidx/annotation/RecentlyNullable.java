/*
 * Stand-in for the Android SDK's androidx.annotation.RecentlyNullable, which its android.jar carries
 * and no served artifact here does: a marker annotation, nothing more.
 */
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNullable {
}
