/*
 * Builds a new ContextItem09 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem09Factory: (Context) -> ContextItem09 {
    override fun invoke(ctx: Context): ContextItem09 = ContextItem09(ctx)
}
