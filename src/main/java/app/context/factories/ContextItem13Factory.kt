/*
 * Builds a new ContextItem13 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem13Factory: (Context) -> ContextItem13 {
    override fun invoke(ctx: Context): ContextItem13 = ContextItem13(ctx)
}
