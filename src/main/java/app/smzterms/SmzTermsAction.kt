/*
 * Models the terms screen's two actions as singleton object subclasses.
 */
package app.smzterms

/**
 * Actions of the self-employed (SMZ) terms.
 */
abstract class SmzTermsAction {
    object OpenTermsSmz : SmzTermsAction()
    object OpenInfo : SmzTermsAction()
}
