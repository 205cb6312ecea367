/*
 * Tracks one task file together with a status code, a status text and the output file expected for
 * it, which the constructor derives from CloudApp.outputDir.
 */
package com.sytero.ali.Model;

import com.sytero.ali.CloudApp;

import java.io.File;

public class TaskInfo {

    public File TaskFile;

    public int State;
    public String State_Text;
    public File SuccessFile;

    public TaskInfo(File TaskFile){
        this.TaskFile = TaskFile;
        this.State = -2;
        this.State_Text = "获取状态中....";
        // CloudApp.outputDir must be set before construction; for outputDir /out and task file
        // /in/app.apk, SuccessFile becomes /out/app.apk, and a later setTaskFile leaves
        // SuccessFile unchanged.
        this.setSuccessFile(new File(CloudApp.outputDir.getAbsolutePath() + File.separator + TaskFile.getName()));
    }



    public int getState() {
        return State;
    }

    public String getState_Text() {
        return State_Text;
    }

    public File getSuccessFile() {
        return SuccessFile;
    }

    public File getTaskFile() {
        return TaskFile;
    }

    public void setState(int state) {
        State = state;
    }

    public void setState_Text(String state_Text) {
        State_Text = state_Text;
    }

    public void setSuccessFile(File successFile) {
        SuccessFile = successFile;
    }

    public void setTaskFile(File taskFile) {
        TaskFile = taskFile;
    }
}
