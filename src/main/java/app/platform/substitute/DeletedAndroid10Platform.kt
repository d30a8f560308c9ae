/*
 * Removes OkHttp's Android10Platform class from the GraalVM native image.
 */
package app.platform.substitute

import com.oracle.svm.core.annotate.Delete
import com.oracle.svm.core.annotate.TargetClass

@Delete
@TargetClass(okhttp3.internal.platform.Android10Platform::class)
class DeletedAndroid10Platform
