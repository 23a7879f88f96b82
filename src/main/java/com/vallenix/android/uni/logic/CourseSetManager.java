/*
 * Holds the list of course sets as a lazily created singleton and tracks which one is current. The
 * list is loaded once, at construction, from a JSON string in PrefStore, falling back to
 * AppConfig's list and then to a shared empty list; setCourseSets replaces it in memory and writes
 * it back as JSON. The current selection is only an id kept in PrefStore, with -1 meaning none,
 * and the getters resolve that id against the in-memory list on each call.
 */
package com.vallenix.android.uni.logic;

import com.vallenix.android.json.JsonMapper;
import com.vallenix.android.uni.AppConfig;
import com.vallenix.android.uni.data.course.CourseSet;
import com.vallenix.android.uni.datasource.PrefStore;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CourseSetManager {
    private static CourseSetManager instance;
    private static List<CourseSet> EMPTY_COURSE_SET = new ArrayList<CourseSet>();
    private List<CourseSet> courseSetList = EMPTY_COURSE_SET;

    private CourseSetManager() {
        courseSetList = new ArrayList<CourseSet>();
        // from prefstore, using cached data is ok.
        courseSetList = readCourseSetList();
        // An empty cached list counts as missing, so a stored "[]" still falls back to AppConfig.
        if(courseSetList==null||courseSetList.size()==0){
            // nothing cached, fall back to the app config
            courseSetList=AppConfig.getInstance().getCourseSetList();
            if(courseSetList==null)
                courseSetList=EMPTY_COURSE_SET;
        }
    }

    public static CourseSetManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops a thread that waited on the lock from
            // building another instance.
            synchronized (CourseSetManager.class) {
                if (instance == null) {
                    instance = new CourseSetManager();
                }
            }
        }
        return instance;
    }


    /**
     * True only when the current course set has more than one course id; no current set, null ids,
     * zero ids or a single id all give false.
     */
    public boolean isMultiCourse(){
        CourseSet courseSet=getCurrentCourseSet();
        if(courseSet==null||courseSet.getCourseIds()==null|| courseSet.getCourseIds().size()<=0)
           return false;
        if(courseSet!=null&&courseSet.getCourseIds()!=null&&courseSet.getCourseIds().size()>1)
            return true;
         return false;
    }

    public void setCourseSets(List<CourseSet> courseSets){
        // A null list only resets memory to the empty list and leaves the stored JSON as it was,
        // so the old stored list is read back the next time the manager is created.
        if(courseSets==null)
            this.courseSetList=EMPTY_COURSE_SET;
        else
        {
            this.courseSetList = courseSets;
            writeCourseSetList(this.courseSetList);
        }
    }

    private ArrayList<CourseSet> readCourseSetList(){
        String courseSetStr =PrefStore.getInstance().getCourseSetList();
        return decodeCourseSetList(courseSetStr);
    }

    private void writeCourseSetList(final List<CourseSet> courseSetList){
        PrefStore.getInstance().setCourseSetList(encodeCourseSetList(courseSetList));
    }


    public List<CourseSet> getCourseSetList(){
        return courseSetList;
    }

    /**
     * Linear scan of the in-memory list; returns the first set whose id matches, or null.
     */
    public CourseSet getCourseSet(final int courseSetId) {
        for (CourseSet courseSet:courseSetList){
            if(courseSetId == courseSet.getId()){
                return courseSet;
            }
        }
        return null;
    }


   /**
    * With no resolvable current set this returns the literal "cjkj", the same value as
    * BuildConfig.COURSE_SET_PREFIX.
    */
   public String getCurrCourseSetPrefix(){
       CourseSet courseSet =getCurrentCourseSet();
        if(courseSet!=null){
            return courseSet.getPrefix();
        }
       return "cjkj";
   }

   /**
    * With getDefault true and no resolvable current set, returns the first list entry, or null if
    * the list is empty; that entry's id is not stored as current. Example: stored id 5 with list
    * ids [3, 7] gives set 3.
    */
   public CourseSet getCurrentCourseSet(final boolean getDefault){
       CourseSet courseSet =getCurrentCourseSet();
       if(courseSet ==null&&getDefault){
           if(emptyCourseSetList()){
               return null;
           } else {
           // fall back to the first course set
               return courseSetList.get(0);
           }
       }
       return courseSet;
   }

    public CourseSet getCurrentCourseSet(){
        final int currId=getCurrentCourseSetId();
        // -1 is the no-selection value, so the scan is skipped; an id absent from the list also
        // ends in null.
        if(-1!=currId){
            for (CourseSet courseSet:courseSetList){
                if(currId==courseSet.getId())
                    return courseSet;
            }
        }
        return null;
    }

    private boolean emptyCourseSetList(){
        return courseSetList==null||courseSetList.size()==0;
    }

    public void setCurrentCourseSetId(final int courseSetId){
        PrefStore.getInstance().setCurrentCourseSetId(courseSetId);
    }

    public int getCurrentCourseSetId(){
        return PrefStore.getInstance().getCurrentCourseSetId();
    }
    /**
     * Checks only that some id was stored, not that it matches a set in the list.
     */
    public boolean isCourseSetSelected(){
        return PrefStore.getInstance().getCurrentCourseSetId()!=-1;
    }

    private static String encodeCourseSetList(List<CourseSet> courseSetList){
        return courseSetList==null?"[]": JsonMapper.getSerializer().toJson(courseSetList);
    }

    /**
     * A null or empty stored string decodes to a fresh empty list; the TypeToken keeps the element
     * type so Gson builds CourseSet objects rather than maps.
     */
    private static ArrayList<CourseSet> decodeCourseSetList(String courseSetStr){
        return StringUtils.isEmpty(courseSetStr)? new ArrayList<CourseSet>():JsonMapper.getDeserializer().fromJson(courseSetStr, new TypeToken<ArrayList<CourseSet>>(){}.getType());
    }

}
