package app.platform.substitute

import com.oracle.svm.core.annotate.Substitute
import com.oracle.svm.core.annotate.TargetClass
import okhttp3.internal.platform.f_2
import okhttp3.internal.platform.h_2

/**
 * Replaces the target's method body; the !! throws if the lookup yields null.
 */
@TargetClass(h_2.a_2::class)
class PlatformSubstitution {
    // The name has to match the substituted method of the target class.
    @Substitute
    fun a(): h_2 = f_2.g.a()!!
}
