/*
 * Builds a new ContextItem12 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem12Factory: (Context) -> ContextItem12 {
    override fun invoke(ctx: Context): ContextItem12 = ContextItem12(ctx)
}
