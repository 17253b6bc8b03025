/*
 * Defines a view callback that receives a list of chat message items.
 */
package app.msg.callback;

import com.calvonex.zt.model.HdztBean;

import app.base.BaseView;

import java.util.List;

public interface MessageListener extends BaseView {

    void onMessages(List<HdztBean.ChMsgDTO> list);
}
