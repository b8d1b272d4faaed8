/*
 * Builds a new ContextItem17 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem17Factory: (Context) -> ContextItem17 {
    override fun invoke(ctx: Context): ContextItem17 = ContextItem17(ctx)
}
