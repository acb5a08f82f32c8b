/*
 * Keeps ad click and impression counts and two ad ids in step with a Firebase Realtime Database
 * node named VoiceNavigation. updateApp attaches a listener that copies each snapshot into
 * companion fields and opens the gotSnapShot gate. addClick and addImpression each close the gate,
 * bump their counter and write the whole FbAdInfoModel back to the same node. Counts advance only
 * after a snapshot has been read, so the add calls do nothing until updateApp has delivered data.
 */
package com.sample.live.navigation.map.adverising

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class RTDB {
    companion object {
        private var mFirebaseDatabase: DatabaseReference? = null
        private var mFirebaseInstance: FirebaseDatabase? = null
        /**
         * Gate that allows at most one increment per snapshot received. The write to the same node
         * triggers onDataChange again, which reloads the counts and reopens the gate.
         */
        var gotSnapShot: Boolean = false
        /**
         * Click-through rate as a percentage, recomputed on each snapshot.
         */
        internal var ctr: Double = 0.0
        internal var newImp: Long = 0
        internal var newClick: Long = 0
        internal var facebokAdId: String = "YOUR_FACEBOOK_PLACEMENT_ID"
        internal var interstitle: String = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"
        fun addClick() {
            // Without a fresh snapshot the click is dropped rather than queued.
            if (gotSnapShot) {
                gotSnapShot = false
                newClick = newClick + 1
                val fdb: FirebaseDatabase = FirebaseDatabase.getInstance()
                val dbRef = fdb.reference.child("VoiceNavigation")
                Log.d("DtabaseTr", "when setNewFBClick: newClick = $newClick")
                Log.d("DtabaseTr", "when setNewFBClick: newImp = $newImp")
                Log.d("DtabaseTr", "when setNewFBClick: snapStatus = $gotSnapShot")
                if (newClick > 0 && newImp > 0) {
                    // The write overwrites the node with all four values, including the current
                    // impression count and ids.
                    dbRef.setValue(FbAdInfoModel(newClick.toString(), newImp.toString(), facebokAdId, interstitle))
                }
            }
        }

        fun addImpression() {
            if (gotSnapShot) {
                gotSnapShot = false
                newImp = newImp + 1
                val fdb: FirebaseDatabase = FirebaseDatabase.getInstance()
                val dbRef = fdb.reference.child("VoiceNavigation")
                Log.d("DtabaseTr", "when setNewFBImpression: newClick = $newClick")
                Log.d("DtabaseTr", "when setNewFBImpression: newImp = $newImp")
                Log.d("DtabaseTr", "when setNewFBImpression: snapStatus = $gotSnapShot")
                if (newImp > 0 && newImp > 0) {
                    dbRef.setValue(FbAdInfoModel(newClick.toString(), newImp.toString(), facebokAdId, interstitle))
                }
            }
        }

        /**
         * Must run before addClick or addImpression can have any effect, because only its listener
         * sets gotSnapShot to true.
         */
        fun updateApp() {
            mFirebaseInstance = FirebaseDatabase.getInstance()
            mFirebaseDatabase = mFirebaseInstance!!.getReference("VoiceNavigation")
            mFirebaseDatabase!!.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // A missing node yields null, and then nothing is updated and the gate stays
                    // closed.
                    val post = dataSnapshot.getValue(FbAdInfoModel::class.java)
                    if (post != null) {
                        newImp = post.imps.toLong()
                        newClick = post.clicks.toLong()
                        facebokAdId = post.fbIdInter
                        interstitle = post.interstitle
                        gotSnapShot = true
                        // For example, 3 clicks and 200 impressions give 1.5. Only 0 clicks with 0
                        // impressions gives NaN. Clicks above zero with 0 impressions give
                        // Infinity, which leaves the gate open.
                        ctr = newClick * 100.0 / newImp
                        if (ctr.isNaN()) {
                            gotSnapShot = false
                            Log.d("DtabaseTr", "ctr values NaN  :  $ctr   status $gotSnapShot")

                        }
                        Log.d("DtabaseTr", "ctr values   :  $ctr   status $gotSnapShot")
                        Log.d("DtabaseTr", "  admob $interstitle")
                        Log.d("DtabaseTr", "database updated recive data...........   :  $newImp  clicks  $newClick   getSnap   $gotSnapShot")
                    }
                }

                // Closing the gate here stops any further count writes after a failed read.
                override fun onCancelled(error: DatabaseError) {
                    // Failed to read value
                    gotSnapShot = false

                    Log.d("DtabaseTr", "database error recive data ", error.toException())
                }
            })
        }
    }
}
