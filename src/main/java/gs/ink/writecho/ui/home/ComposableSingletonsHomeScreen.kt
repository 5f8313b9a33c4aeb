package gs.ink.writecho.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
object `ComposableSingletons$HomeScreenKt` {
  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda1: @Composable () -> Unit = homeScreenLambda1

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_1: @Composable () -> Unit
    get() = lambda1

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda2: @Composable () -> Unit = homeScreenLambda9

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_2: @Composable () -> Unit
    get() = lambda2

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda3: @Composable () -> Unit = homeScreenLambda10

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_3: @Composable () -> Unit
    get() = lambda3

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda4: @Composable () -> Unit = homeScreenLambda11

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_4: @Composable () -> Unit
    get() = lambda4

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda5: @Composable () -> Unit = homeScreenLambda12

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_5: @Composable () -> Unit
    get() = lambda5

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda6: @Composable () -> Unit = homeScreenLambda13

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_6: @Composable () -> Unit
    get() = lambda6

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda7: @Composable () -> Unit = homeScreenLambda14

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_7: @Composable () -> Unit
    get() = lambda7

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda8: @Composable () -> Unit = homeScreenLambda15

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_8: @Composable () -> Unit
    get() = lambda8

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda9: @Composable () -> Unit = homeScreenLambda16

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_9: @Composable () -> Unit
    get() = lambda9

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda10: @Composable () -> Unit = homeScreenLambda2

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_10: @Composable () -> Unit
    get() = lambda10

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda11: @Composable () -> Unit = homeScreenLambda3

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_11: @Composable () -> Unit
    get() = lambda11

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda12: @Composable () -> Unit = homeScreenLambda4

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_12: @Composable () -> Unit
    get() = lambda12

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda13: @Composable RowScope.() -> Unit = homeScreenLambda5

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_13: @Composable RowScope.() -> Unit
    get() = lambda13

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda14: @Composable () -> Unit = homeScreenLambda6

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_14: @Composable () -> Unit
    get() = lambda14

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda15: @Composable RowScope.() -> Unit = homeScreenLambda7

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_15: @Composable RowScope.() -> Unit
    get() = lambda15

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  private val lambda16: @Composable RowScope.() -> Unit = homeScreenLambda8

  /** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
  internal val lambda_16: @Composable RowScope.() -> Unit
    get() = lambda16
}
