/*
 * Maps the app's layout resource ids and layout tag strings to the binding classes for those
 * layouts. The main entry, getDataBinder, turns a resource id into a dense local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected "layout/<name>_0"
 * string, and builds the matching binding. getLayoutId does the reverse step from tag string to
 * resource id through InnerLayoutIdLookup. convertBrIdToString names binding variable ids through
 * InnerBrLookup. collectDependencies returns two further mappers from the libraries this module
 * uses.
 */
package com.zenbevia.gk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.gk.databinding.BookSetActivityBindingImpl;
import com.zenbevia.gk.databinding.CancelAccountActivityBindingImpl;
import com.zenbevia.gk.databinding.CancelAccountCodeActivityBindingImpl;
import com.zenbevia.gk.databinding.CreatReportActivityBindingImpl;
import com.zenbevia.gk.databinding.DepartFragmentBindingImpl;
import com.zenbevia.gk.databinding.HomeFragmentBindingImpl;
import com.zenbevia.gk.databinding.ManagementReportActivityBindingImpl;
import com.zenbevia.gk.databinding.MoreToolsActivityBindingImpl;
import com.zenbevia.gk.databinding.ProblemBookActivityBindingImpl;
import com.zenbevia.gk.databinding.ProblemDepartFragmentBindingImpl;
import com.zenbevia.gk.databinding.ProblemLandscapeActivityBindingImpl;
import com.zenbevia.gk.databinding.ProblemPreviewActivityBindingImpl;
import com.zenbevia.gk.databinding.ProblemPreviewLandscapeActivityBindingImpl;
import com.zenbevia.gk.databinding.ProblemTypeFragmentBindingImpl;
import com.zenbevia.gk.databinding.RecemFragmentBindingImpl;
import com.zenbevia.gk.databinding.ReportConditionActivityBindingImpl;
import com.zenbevia.gk.databinding.SelectHomeToolActivityBindingImpl;
import com.zenbevia.gk.databinding.SelectTemplateFragmentBindingImpl;
import com.zenbevia.gk.databinding.SelectToolActivityBindingImpl;
import com.zenbevia.gk.databinding.SelectedMvvmActivityBindingImpl;
import com.zenbevia.gk.databinding.StatisticalPeriodActivityBindingImpl;
import com.zenbevia.gk.databinding.StatisticalRulesFragmentBindingImpl;
import com.zenbevia.gk.databinding.SupervisorActivityBindingImpl;
import com.zenbevia.gk.databinding.TableChindFragmentBindingImpl;
import com.zenbevia.gk.databinding.TableFragmentBindingImpl;
import com.zenbevia.gk.databinding.TheCournFragmentBindingImpl;
import com.zenbevia.gk.databinding.WorkSettingActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper for the 27 layouts of this module. Every method only reads static tables
 * that are filled once in static initializers, so instances hold no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 27 with no gaps and none at 0, because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as "not one of this module's layouts".
   * A new layout needs the next free number, a put in the static block below, a switch case and a
   * tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_BOOKSETACTIVITY = 1;

  private static final int LAYOUT_CANCELACCOUNTACTIVITY = 2;

  private static final int LAYOUT_CANCELACCOUNTCODEACTIVITY = 3;

  private static final int LAYOUT_CREATREPORTACTIVITY = 4;

  private static final int LAYOUT_DEPARTFRAGMENT = 5;

  private static final int LAYOUT_HOMEFRAGMENT = 6;

  private static final int LAYOUT_MANAGEMENTREPORTACTIVITY = 7;

  private static final int LAYOUT_MORETOOLSACTIVITY = 8;

  private static final int LAYOUT_PROBLEMBOOKACTIVITY = 9;

  private static final int LAYOUT_PROBLEMDEPARTFRAGMENT = 10;

  private static final int LAYOUT_PROBLEMLANDSCAPEACTIVITY = 11;

  private static final int LAYOUT_PROBLEMPREVIEWACTIVITY = 12;

  private static final int LAYOUT_PROBLEMPREVIEWLANDSCAPEACTIVITY = 13;

  private static final int LAYOUT_PROBLEMTYPEFRAGMENT = 14;

  private static final int LAYOUT_RECEMFRAGMENT = 15;

  private static final int LAYOUT_REPORTCONDITIONACTIVITY = 16;

  private static final int LAYOUT_SELECTHOMETOOLACTIVITY = 17;

  private static final int LAYOUT_SELECTTEMPLATEFRAGMENT = 18;

  private static final int LAYOUT_SELECTTOOLACTIVITY = 19;

  private static final int LAYOUT_SELECTEDMVVMACTIVITY = 20;

  private static final int LAYOUT_STATISTICALPERIODACTIVITY = 21;

  private static final int LAYOUT_STATISTICALRULESFRAGMENT = 22;

  private static final int LAYOUT_SUPERVISORACTIVITY = 23;

  private static final int LAYOUT_TABLECHINDFRAGMENT = 24;

  private static final int LAYOUT_TABLEFRAGMENT = 25;

  private static final int LAYOUT_THECOURNFRAGMENT = 26;

  private static final int LAYOUT_WORKSETTINGACTIVITY = 27;

  /**
   * Translates a layout resource id, which is a large and sparse number, into the local number
   * from 1 to 27 used by the switch in getDataBinder. The initial capacity of 27 matches the
   * number of puts, so filling the table does not grow it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each resource id is registered exactly once. If two layouts shared a local number, the
    // switch would build the wrong binding class for one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_set_activity, LAYOUT_BOOKSETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_account_activity, LAYOUT_CANCELACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_account_code_activity, LAYOUT_CANCELACCOUNTCODEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.creat_report_activity, LAYOUT_CREATREPORTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.depart_fragment, LAYOUT_DEPARTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.management_report_activity, LAYOUT_MANAGEMENTREPORTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_tools_activity, LAYOUT_MORETOOLSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.problem_book_activity, LAYOUT_PROBLEMBOOKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.problem_depart_fragment, LAYOUT_PROBLEMDEPARTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.problem_landscape_activity, LAYOUT_PROBLEMLANDSCAPEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.problem_preview_activity, LAYOUT_PROBLEMPREVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.problem_preview_landscape_activity, LAYOUT_PROBLEMPREVIEWLANDSCAPEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.problem_type_fragment, LAYOUT_PROBLEMTYPEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recem_fragment, LAYOUT_RECEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_condition_activity, LAYOUT_REPORTCONDITIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_home_tool_activity, LAYOUT_SELECTHOMETOOLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_template_fragment, LAYOUT_SELECTTEMPLATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_tool_activity, LAYOUT_SELECTTOOLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selected_mvvm_activity, LAYOUT_SELECTEDMVVMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistical_period_activity, LAYOUT_STATISTICALPERIODACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistical_rules_fragment, LAYOUT_STATISTICALRULESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supervisor_activity, LAYOUT_SUPERVISORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.table_chind_fragment, LAYOUT_TABLECHINDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.table_fragment, LAYOUT_TABLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.the_courn_fragment, LAYOUT_THECOURNFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_setting_activity, LAYOUT_WORKSETTINGACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.home_fragment yields 6 and reaches the LAYOUT_HOMEFRAGMENT case. Any
    // unregistered id yields the default 0, skips the whole block and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id has proved to be registered, so unregistered
      // views never raise the "view must have a tag" error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The 27 cases cover every value the lookup can return, so a positive number always reaches
      // a case. Each case either returns a new binding or throws, so no case falls through to the
      // next one.
      switch(localizedLayoutId) {
        case  LAYOUT_BOOKSETACTIVITY: {
          // The comparison calls equals on the string literal, so a tag that is not a String
          // simply fails to match and ends in the IllegalArgumentException below. It never causes
          // a cast error.
          if ("layout/book_set_activity_0".equals(tag)) {
            return new BookSetActivityBindingImpl(component, view);
          }
          // The message includes the tag that was received, which shows which layout file the view
          // really came from when a view is paired with the wrong layout id.
          throw new IllegalArgumentException("The tag for book_set_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCELACCOUNTACTIVITY: {
          if ("layout/cancel_account_activity_0".equals(tag)) {
            return new CancelAccountActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_account_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCELACCOUNTCODEACTIVITY: {
          if ("layout/cancel_account_code_activity_0".equals(tag)) {
            return new CancelAccountCodeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_account_code_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATREPORTACTIVITY: {
          if ("layout/creat_report_activity_0".equals(tag)) {
            return new CreatReportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for creat_report_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPARTFRAGMENT: {
          if ("layout/depart_fragment_0".equals(tag)) {
            return new DepartFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for depart_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEMENTREPORTACTIVITY: {
          if ("layout/management_report_activity_0".equals(tag)) {
            return new ManagementReportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for management_report_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MORETOOLSACTIVITY: {
          if ("layout/more_tools_activity_0".equals(tag)) {
            return new MoreToolsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_tools_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PROBLEMBOOKACTIVITY: {
          if ("layout/problem_book_activity_0".equals(tag)) {
            return new ProblemBookActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for problem_book_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PROBLEMDEPARTFRAGMENT: {
          if ("layout/problem_depart_fragment_0".equals(tag)) {
            return new ProblemDepartFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for problem_depart_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROBLEMLANDSCAPEACTIVITY: {
          if ("layout/problem_landscape_activity_0".equals(tag)) {
            return new ProblemLandscapeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for problem_landscape_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PROBLEMPREVIEWACTIVITY: {
          if ("layout/problem_preview_activity_0".equals(tag)) {
            return new ProblemPreviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for problem_preview_activity is invalid. Received: " + tag);
        }
        // The landscape preview layout has its own tag and binding class, separate from
        // problem_preview_activity above. The two cases cannot share one check even though their
        // names overlap.
        case  LAYOUT_PROBLEMPREVIEWLANDSCAPEACTIVITY: {
          if ("layout/problem_preview_landscape_activity_0".equals(tag)) {
            return new ProblemPreviewLandscapeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for problem_preview_landscape_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PROBLEMTYPEFRAGMENT: {
          if ("layout/problem_type_fragment_0".equals(tag)) {
            return new ProblemTypeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for problem_type_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECEMFRAGMENT: {
          if ("layout/recem_fragment_0".equals(tag)) {
            return new RecemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recem_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTCONDITIONACTIVITY: {
          if ("layout/report_condition_activity_0".equals(tag)) {
            return new ReportConditionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_condition_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTHOMETOOLACTIVITY: {
          if ("layout/select_home_tool_activity_0".equals(tag)) {
            return new SelectHomeToolActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_home_tool_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTTEMPLATEFRAGMENT: {
          if ("layout/select_template_fragment_0".equals(tag)) {
            return new SelectTemplateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_template_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTTOOLACTIVITY: {
          if ("layout/select_tool_activity_0".equals(tag)) {
            return new SelectToolActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_tool_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTEDMVVMACTIVITY: {
          if ("layout/selected_mvvm_activity_0".equals(tag)) {
            return new SelectedMvvmActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selected_mvvm_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_STATISTICALPERIODACTIVITY: {
          if ("layout/statistical_period_activity_0".equals(tag)) {
            return new StatisticalPeriodActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for statistical_period_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_STATISTICALRULESFRAGMENT: {
          if ("layout/statistical_rules_fragment_0".equals(tag)) {
            return new StatisticalRulesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for statistical_rules_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERVISORACTIVITY: {
          if ("layout/supervisor_activity_0".equals(tag)) {
            return new SupervisorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supervisor_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TABLECHINDFRAGMENT: {
          if ("layout/table_chind_fragment_0".equals(tag)) {
            return new TableChindFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for table_chind_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TABLEFRAGMENT: {
          if ("layout/table_fragment_0".equals(tag)) {
            return new TableFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for table_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_THECOURNFRAGMENT: {
          if ("layout/the_courn_fragment_0".equals(tag)) {
            return new TheCournFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for the_courn_fragment is invalid. Received: " + tag);
        }
        // This is the last registered layout, number 27. A new layout would get 28 and its own
        // case after this one.
        case  LAYOUT_WORKSETTINGACTIVITY: {
          if ("layout/work_setting_activity_0".equals(tag)) {
            return new WorkSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for work_setting_activity is invalid. Received: " + tag);
        }
      }
    }
    // Only an unregistered layout id reaches this line, because every registered one has already
    // returned or thrown inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays are rejected first, so reading views[0] below cannot fail on the array
    // index.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so without this early return a null tag would simply miss the
    // table. The explicit check makes the 0 result plain without a lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The 0 used for "not found" matches the way getDataBinder treats a missing entry in
    // INTERNAL_LAYOUT_ID_LOOKUP, so both directions use the same sentinel.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.donkingliang.groupedadapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table. Java initializes a nested class on its first use, so
   * this table is filled only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The two entries are keyed 0 and 1, so the SparseArray capacity of 2 is exact.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource table used only by getLayoutId, filled lazily on the first call
   * for the same reason as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 27 keys must be exactly the tag literals tested in getDataBinder. A tag that is spelled
     * differently here would make getLayoutId return 0 for a layout that getDataBinder still
     * accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each tag follows the pattern "layout/" plus the layout file name plus "_0". Each maps back
      // to the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP registers for that layout.
      sKeys.put("layout/book_set_activity_0", com.zenbevia.gk.R.layout.book_set_activity);
      sKeys.put("layout/cancel_account_activity_0", com.zenbevia.gk.R.layout.cancel_account_activity);
      sKeys.put("layout/cancel_account_code_activity_0", com.zenbevia.gk.R.layout.cancel_account_code_activity);
      sKeys.put("layout/creat_report_activity_0", com.zenbevia.gk.R.layout.creat_report_activity);
      sKeys.put("layout/depart_fragment_0", com.zenbevia.gk.R.layout.depart_fragment);
      sKeys.put("layout/home_fragment_0", com.zenbevia.gk.R.layout.home_fragment);
      sKeys.put("layout/management_report_activity_0", com.zenbevia.gk.R.layout.management_report_activity);
      sKeys.put("layout/more_tools_activity_0", com.zenbevia.gk.R.layout.more_tools_activity);
      sKeys.put("layout/problem_book_activity_0", com.zenbevia.gk.R.layout.problem_book_activity);
      sKeys.put("layout/problem_depart_fragment_0", com.zenbevia.gk.R.layout.problem_depart_fragment);
      sKeys.put("layout/problem_landscape_activity_0", com.zenbevia.gk.R.layout.problem_landscape_activity);
      sKeys.put("layout/problem_preview_activity_0", com.zenbevia.gk.R.layout.problem_preview_activity);
      sKeys.put("layout/problem_preview_landscape_activity_0", com.zenbevia.gk.R.layout.problem_preview_landscape_activity);
      sKeys.put("layout/problem_type_fragment_0", com.zenbevia.gk.R.layout.problem_type_fragment);
      sKeys.put("layout/recem_fragment_0", com.zenbevia.gk.R.layout.recem_fragment);
      sKeys.put("layout/report_condition_activity_0", com.zenbevia.gk.R.layout.report_condition_activity);
      sKeys.put("layout/select_home_tool_activity_0", com.zenbevia.gk.R.layout.select_home_tool_activity);
      sKeys.put("layout/select_template_fragment_0", com.zenbevia.gk.R.layout.select_template_fragment);
      sKeys.put("layout/select_tool_activity_0", com.zenbevia.gk.R.layout.select_tool_activity);
      sKeys.put("layout/selected_mvvm_activity_0", com.zenbevia.gk.R.layout.selected_mvvm_activity);
      sKeys.put("layout/statistical_period_activity_0", com.zenbevia.gk.R.layout.statistical_period_activity);
      sKeys.put("layout/statistical_rules_fragment_0", com.zenbevia.gk.R.layout.statistical_rules_fragment);
      sKeys.put("layout/supervisor_activity_0", com.zenbevia.gk.R.layout.supervisor_activity);
      sKeys.put("layout/table_chind_fragment_0", com.zenbevia.gk.R.layout.table_chind_fragment);
      sKeys.put("layout/table_fragment_0", com.zenbevia.gk.R.layout.table_fragment);
      sKeys.put("layout/the_courn_fragment_0", com.zenbevia.gk.R.layout.the_courn_fragment);
      sKeys.put("layout/work_setting_activity_0", com.zenbevia.gk.R.layout.work_setting_activity);
    }
  }
}
