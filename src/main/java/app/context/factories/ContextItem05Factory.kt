/*
 * Builds a new ContextItem05 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem05Factory: (Context) -> ContextItem05 {
    override fun invoke(ctx: Context): ContextItem05 = ContextItem05(ctx)
}
