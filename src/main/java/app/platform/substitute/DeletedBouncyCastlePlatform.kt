/*
 * Removes OkHttp's BouncyCastlePlatform class from the GraalVM native image.
 */
package app.platform.substitute

import com.oracle.svm.core.annotate.Delete
import com.oracle.svm.core.annotate.TargetClass

@Delete
@TargetClass(okhttp3.internal.platform.BouncyCastlePlatform::class)
class DeletedBouncyCastlePlatform
