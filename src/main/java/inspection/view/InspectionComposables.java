/*
 * Holds one composable lambda built once, when the class loads, from BackIconComposable's
 * instance.
 */
package inspection.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class InspectionComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(19425012, false, BackIconComposable.instance);
}
