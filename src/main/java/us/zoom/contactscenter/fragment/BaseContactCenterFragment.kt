/*
 * Declares an abstract base for contact-center fragments, built on BaseFragment, with no members
 * of its own.
 */
package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.app.BaseFragment

abstract class BaseContactCenterFragment : BaseFragment()
