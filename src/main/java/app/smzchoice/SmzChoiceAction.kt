/*
 * Models the choice screen's single action as a singleton object subclass.
 */
package app.smzchoice

/**
 * Actions of the self-employed (SMZ) choice.
 */
abstract class SmzChoiceAction {
    object OpenChooseSmz : SmzChoiceAction()
}
