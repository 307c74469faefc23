/*
 * Process-wide holder that hands out one shared instance of each of five fragment types.
 * getInstance and every getter create their object lazily: a null check, a lock on the class, then
 * a second null check. The same object is returned until destroyAllFragment clears the fragment
 * references; the factory itself is kept.
 */
package com.fenlalor.pcn.ui.fragment;

import com.fenlalor.pcn.home.NewVersionHomeFragment;

public class FragmentFactory {
    /**
     * Shared factory, set on the first getInstance call and never reset here.
     */
    static FragmentFactory mInstance;
    private NewVersionHomeFragment mNewVersionHomeFragment;
    private PCustomerFragment mPCustomerFragment;
    private PBelieveFragment mPBelieveFragment;
    private MyInfoFragment mMyInfoFragment;
    private CustomFragment mCustomFragment;

    private FragmentFactory() {

    }

    public static FragmentFactory getInstance() {
        if (mInstance == null) {
            synchronized (FragmentFactory.class) {
                // The second check stops a thread that waited on the lock from building another
                // factory after the first thread already did.
                if (mInstance == null) {
                    mInstance = new FragmentFactory();
                }
            }
        }
        return mInstance;
    }

    public NewVersionHomeFragment getNewVersionHome() {
        // Same pattern as getInstance; all getters share the one class lock.
        if (mNewVersionHomeFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mNewVersionHomeFragment == null) {
                    mNewVersionHomeFragment = new NewVersionHomeFragment();
                }
            }
        }
        return mNewVersionHomeFragment;
    }

    public PCustomerFragment getPCustomerFragment() {
        if (mPCustomerFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mPCustomerFragment == null) {
                    mPCustomerFragment = new PCustomerFragment();
                }
            }
        }
        return mPCustomerFragment;
    }

    public PBelieveFragment getPBelieveFragment() {
        if (mPBelieveFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mPBelieveFragment == null) {
                    mPBelieveFragment = new PBelieveFragment();
                }
            }
        }
        return mPBelieveFragment;
    }
    public MyInfoFragment getMyInfoFragment() {
        if (mMyInfoFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mMyInfoFragment == null) {
                    mMyInfoFragment = new MyInfoFragment();
                }
            }
        }
        return mMyInfoFragment;
    }

    public CustomFragment getCustomFragment() {
        if (mCustomFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mCustomFragment == null) {
                    mCustomFragment = new CustomFragment();
                }
            }
        }
        return mCustomFragment;
    }

    /**
     * Only the cached references are dropped, so the next getter call builds a fresh fragment.
     * Fragments already handed out are left untouched.
     */
    public void destroyAllFragment(){
        mNewVersionHomeFragment = null;
        mPCustomerFragment = null;
        mPBelieveFragment = null;
        mMyInfoFragment = null;
        mCustomFragment = null;
    }
}
